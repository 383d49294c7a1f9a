"""Daily schedule, student test, holidays, info, teacher details and inspection (stand-in server).

Lists come from seed_misc.json; what the app saves is kept in the store (daily_answers,
teacher_details, inspections). A save succeeds only with the fields it needs
(a known employee, and the answers, profile, form or photo it carries); otherwise the reply is the
error the app's reply shape allows.
"""
import json

from server import route, store


def parse(text):
    try:
        return json.loads(text)
    except (TypeError, ValueError):
        return None


@route('educationapi/daily_schedule')
def daily_schedule(req):
    return store.data['daily_schedule']


@route('educationapi/daily_schedule_random')
def daily_schedule_random(req):
    return store.data['student_test']


@route('educationapi/daily_schedule_submit')
def daily_schedule_submit(req):
    """json is a list of answers ({id, responce|response, image}), which may be empty or null when a photo is sent."""
    udios, time, image = req.form.get('udios', ''), req.form.get('time', ''), req.form.get('image', '')
    answers = parse(req.form.get('json', ''))
    answered = isinstance(answers, list) and answers and all(isinstance(a, dict) and a.get('id') for a in answers)
    if store.employee(udios) is None or not time or not (answered or (not answers and image)):
        return {'status': '400'}
    store.data.setdefault('daily_answers', {})[udios + '/' + time] = {'answers': answers, 'image': bool(image)}
    return {'status': '200'}


@route('educationapi/holidayList')
def holiday_list(req):
    return store.data['holidays']


@route('educationapi/educationPdf')
def education_pdf(req):
    return store.data['prefaces']


@route('educationapi/insertTeacherDetail')
def insert_teacher_detail(req):
    form = req.form
    if store.employee(form.get('udios', '')) is None or not all(form.get(k) for k in ('name', 'mobileNo', 'dob')):
        return {'status_code': '404', 'status_message': 'udios, name, mobileNo and dob are required'}
    store.data.setdefault('teacher_details', {})[form['udios']] = dict(form)
    return {'status_code': '200', 'status_message': 'Teacher detail saved'}


@route('inspection_software/api/getInspectionForm')
def get_inspection_form(req):
    if store.employee(req.form.get('emp_id', '')) is None:
        return {'status_code': '404', 'message': 'unknown employee'}
    return {'status_code': '200', 'result': store.data['inspection_form']}


@route('inspection_software/api/uploadInspectionData')
def upload_inspection_data(req):
    form = req.form
    data = parse(form.get('json', '')) or {}
    if store.employee(form.get('emp_id', '')) is None or not form.get('imageString') \
            or data.get('form_id') != store.data['inspection_form']['form_id'] or 'form_data' not in data:
        return {'status_code': '404', 'message': 'emp_id, imageString and the form are required'}
    store.data.setdefault('inspections', []).append({'emp_id': form['emp_id'], 'json': data})
    return {'status_code': '200', 'message': 'Inspection saved'}
